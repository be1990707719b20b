/*
 * Empty package-private class with only a no-argument constructor.
 */
package com.quavidex.rottkron;

class RottKronApp_ComponentTreeDeps {
    RottKronApp_ComponentTreeDeps() {
    }
}
