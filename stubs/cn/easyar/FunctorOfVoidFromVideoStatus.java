// Stands in for EasyAR's video status callback (0 prepared, -1 error).
package cn.easyar;

public interface FunctorOfVoidFromVideoStatus {
    void invoke(int status);
}
