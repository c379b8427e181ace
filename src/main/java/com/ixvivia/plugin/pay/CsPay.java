/*
 * The pay module: a shared singleton whose events reach the engine's CsSdkListener through
 * BaseModule. Init keeps the adapter that serves the module.
 */
package com.ixvivia.plugin.pay;

import com.ixvivia.plugin.BaseModule;
import com.ixvivia.plugin.BaseSdkAdapter;

public class CsPay extends BaseModule
{
    static CsPay gInst = null;
    public static CsPay GetInstance() {
        if (gInst == null) {
            gInst = new CsPay();
        }
        return gInst;
    }

    private BaseSdkAdapter m_SdkAdapter = null;

    public void Init(BaseSdkAdapter sdkAdapter) {
        m_SdkAdapter = sdkAdapter;
    }
}
