/*
 * Applies View.transformMatrixToGlobal and transformMatrixToLocal when the running platform has
 * them, and otherwise leaves the matrix unchanged.
 */
package viet.dev.apps.hotgirloffline;

import android.annotation.SuppressLint;
import android.graphics.Matrix;
import android.view.View;

public class MatrixTransformCompat extends ViewTransformBase {
    public static boolean transformToGlobalSupported = true;
    public static boolean transformToLocalSupported = true;

    @Override
    @SuppressLint({"NewApi"})
    public void transformToGlobal(View view, Matrix matrix) {
        if (transformToGlobalSupported) {
            try {
                view.transformMatrixToGlobal(matrix);
            } catch (NoSuchMethodError unused) {
                // The flag is static, so after one NoSuchMethodError every instance skips the call
                // for the rest of the process and leaves the matrix as passed.
                transformToGlobalSupported = false;
            }
        }
    }

    @Override
    @SuppressLint({"NewApi"})
    public void transformToLocal(View view, Matrix matrix) {
        if (transformToLocalSupported) {
            try {
                view.transformMatrixToLocal(matrix);
            } catch (NoSuchMethodError unused) {
                transformToLocalSupported = false;
            }
        }
    }
}
