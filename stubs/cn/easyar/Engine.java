// Stands in for the EasyAR engine's lifecycle entry points; there is nothing native to pause here.
package cn.easyar;

public class Engine {
    public static void onResume() {
    }

    public static void onPause() {
    }
}
