// Stands in for EasyAR's TextureId, the GL texture a video renders into.
package cn.easyar;

public class TextureId {
    public static TextureId fromInt(int id) {
        return new TextureId();
    }
}
