/*
 * Declares one method that injects dependencies into a RottKronApp instance.
 */
package com.quavidex.rottkron;

public interface RottKronApp_GeneratedInjector {
    void injectRottKronApp(RottKronApp rottKronApp);
}
