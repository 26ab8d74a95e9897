// Stand-in for the Cocos2d-x Lua bridge, which no registry serves: there is no Lua VM here, so it
// logs the function handle and the value that Lua would get.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxLuaJavaBridge {
    public static void callLuaFunctionWithString(int luaFunctionId, String value) {
        Log.d("Lua", luaFunctionId + " <- " + value);
    }
}
