/*
 * Queues module events as maps with keys code, type and optional data, and delivers them to the
 * listener in arrival order once one is set. Events raised before SetListener wait in the cache.
 * After that, each event is added and flushed at once, and ClearCacheEvent drops any that are
 * still undelivered.
 */
package com.ixvivia.plugin;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 模块基础类
 */
public class BaseModule
{
    //Listener
    protected CsSdkListener m_Listener = null;
    //回调事件缓存队列
    protected ArrayList<HashMap<String,Object>> m_EventCacheList = new ArrayList<>();

    public BaseModule()
    {

    }

    /**
     * 设置监听器
     * @param listener
     */
    public void SetListener(CsSdkListener listener)
    {
        m_Listener = listener;
        //如果有缓存事件执行回调
        TriggerCallback();
    }

    /**
     * 模块事件处理 未触发回调的情况下会被缓存，直至触发回调才发应给Listener
     * @param module
     * @param event
     * @param data
     */
    public void OnModuleEvent(int module,int event,HashMap<String,Object> data)
    {
        HashMap<String,Object> item = new HashMap<>();
        item.put("code",event);
        item.put("type", module);
        if(data != null) {
            item.put("data", data);
        }

        m_EventCacheList.add(item);

        //尝试触发回调
        TriggerCallback();
    }

    /**
     * 模块事件处理
     * @param module
     * @param event
     */
    public void OnModuleEvent(int module,int event)
    {
        OnModuleEvent(module,event,null);
    }

    public void ClearCacheEvent()
    {
        m_EventCacheList.clear();
    }

    private void TriggerCallback()
    {
        // With no listener the queue is left intact for a later SetListener to flush.
        if(m_Listener == null)
        {
            return ;
        }

        // Delivers every cached event, then clears the whole queue so that none is sent twice.
        for(HashMap<String,Object> item : m_EventCacheList)
        {
            int event = (Integer)item.get("code");
            int module = (Integer)item.get("type");
            // When data is absent this yields null, which the listener receives as-is.
            HashMap<String,Object> data = (HashMap<String,Object>)item.get("data");

            //回调
            m_Listener.Callback(module,event,data);
        }

        //清理缓存
        m_EventCacheList.clear();
    }
}
