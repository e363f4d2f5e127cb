// Stands in for EasyAR's TextureId, the GL texture a video renders into.
package cn.easyar;

public class TextureId {
    private final int id;

    private TextureId(int id) {
        this.id = id;
    }

    public static TextureId fromInt(int id) {
        return new TextureId(id);
    }
}
