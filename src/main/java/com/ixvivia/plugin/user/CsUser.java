/*
 * The user module: a shared singleton whose events reach the engine's CsSdkListener through
 * BaseModule. Init keeps the adapter that serves the module.
 */
package com.ixvivia.plugin.user;

import com.ixvivia.plugin.BaseModule;
import com.ixvivia.plugin.BaseSdkAdapter;

public class CsUser extends BaseModule
{
    static CsUser gInst = null;
    public static CsUser GetInstance() {
        if (gInst == null) {
            gInst = new CsUser();
        }
        return gInst;
    }

    private BaseSdkAdapter m_SdkAdapter = null;

    public void Init(BaseSdkAdapter sdkAdapter) {
        m_SdkAdapter = sdkAdapter;
    }
}
