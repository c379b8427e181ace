/*
 * Listener that the engine's scripts implement and hand to a module through SetListener; each
 * module event is delivered to Callback with its module type, event code and optional data.
 */
package com.ixvivia.plugin;

import java.util.HashMap;

public interface CsSdkListener
{
    void Callback(int module, int event, HashMap<String,Object> data);
}
