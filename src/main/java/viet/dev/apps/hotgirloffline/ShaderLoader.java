package viet.dev.apps.hotgirloffline;

import android.content.Context;
import android.opengl.GLES20;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Static helpers that compile GLES 2.0 shaders from raw resources and link them into programs.
 * Every call must run on a thread with a current GL context.
 */
public class ShaderLoader {

    /**
     * Compiles a shader from a raw resource file.
     *
     * @param context      The context.
     * @param shaderType   The type of shader (GLES20.GL_VERTEX_SHADER or GLES20.GL_FRAGMENT_SHADER).
     * @param resourceId   The resource ID of the shader file.
     * @return The compiled shader handle, or 0 if the resource could not be read.
     * @throws RuntimeException If shader compilation fails.
     */
    public static int compileShaderFromRaw(Context context, final int shaderType, final int resourceId)
            throws RuntimeException {
        String shaderSrc = "";
        InputStream inputStream = context.getResources().openRawResource(resourceId);
        BufferedReader br = new BufferedReader(new InputStreamReader(inputStream));
        String line;
        StringBuilder body = new StringBuilder();
        // Each line is re-terminated with '\n', so the source keeps its line breaks and the
        // compiler's error log refers to real line numbers.
        try (br) {
            while ((line = br.readLine()) != null) {
                body.append(line);
                body.append('\n');
            }
        } catch (IOException e) {
            e.printStackTrace();
            // A read failure returns 0 instead of throwing, so callers must check for 0 as well as
            // catch RuntimeException.
            return 0;
        }
        shaderSrc=body.toString();

        // Create the shader object.
        final int shaderHandle = GLES20.glCreateShader(shaderType);

        // glCreateShader returns 0 when there is no current context or the type is invalid.
        if (shaderHandle == 0) {
            throw new RuntimeException("Failed to create shader");
        }


        // Pass in the shader source.
        GLES20.glShaderSource(shaderHandle, shaderSrc);

        // Compile the shader.
        GLES20.glCompileShader(shaderHandle);

        // Get the compilation status.
        final int[] compileStatus = new int[1];
        GLES20.glGetShaderiv(shaderHandle, GLES20.GL_COMPILE_STATUS, compileStatus, 0);

        // If the compilation failed, delete the shader.
        if (compileStatus[0] == 0) {
            // The info log must be read before glDeleteShader, because the handle is invalid
            // afterwards.
            final String infoLog = GLES20.glGetShaderInfoLog(shaderHandle);
            GLES20.glDeleteShader(shaderHandle);
            throw new RuntimeException(infoLog);
        }


        // The caller owns the returned handle and must delete it once it has been linked or is no
        // longer needed.
        return shaderHandle;
    }

    /**
     * Compiles a shader from a raw resource file.
     *
     * @param context      The context.
     * @param shaderType   The type of shader (GLES20.GL_VERTEX_SHADER or GLES20.GL_FRAGMENT_SHADER).
     * @param resourceId   The resource ID of the shader file.
     * @return The compiled shader handle, or 0 if the resource could not be read.
     * @throws RuntimeException If shader compilation fails.
     */
    public static int compileShaderFromRawAlt(Context context, final int shaderType, final int resourceId)
            throws RuntimeException {
        // Same steps and the same 0 and exception contract as compileShaderFromRaw.
        String shaderSrc = "";
        InputStream inputStream = context.getResources().openRawResource(resourceId);
        BufferedReader br = new BufferedReader(new InputStreamReader(inputStream));
        String line;
        StringBuilder body = new StringBuilder();
        try (br) {
            while ((line = br.readLine()) != null) {
                body.append(line);
                body.append('\n');
            }
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        }
        shaderSrc=body.toString();

        // Create the shader object.
        final int shaderHandle = GLES20.glCreateShader(shaderType);

        if (shaderHandle == 0) {
            throw new RuntimeException("Failed to create shader");
        }


        // Pass in the shader source.
        GLES20.glShaderSource(shaderHandle, shaderSrc);

        // Compile the shader.
        GLES20.glCompileShader(shaderHandle);

        // Get the compilation status.
        final int[] compileStatus = new int[1];
        GLES20.glGetShaderiv(shaderHandle, GLES20.GL_COMPILE_STATUS, compileStatus, 0);

        // If the compilation failed, delete the shader.
        if (compileStatus[0] == 0) {
            final String infoLog = GLES20.glGetShaderInfoLog(shaderHandle);
            GLES20.glDeleteShader(shaderHandle);
            throw new RuntimeException(infoLog);
        }


        return shaderHandle;
    }

    /**
     * Logging hook; does nothing.
     *
     * @param level The log level.
     * @param message  The message.
     */
    public static void logMessage( String level, final String message) {
    }

    /**
     * Links two shaders together into a program.
     *
     * @param vertexShaderHandle   The vertex shader handle.
     * @param fragmentShaderHandle The fragment shader handle.
     * @return The linked program handle.
     * @throws RuntimeException If linking fails.
     */
    public static int linkProgram(final int vertexShaderHandle, final int fragmentShaderHandle)
            throws RuntimeException {
        // Create the program object.
        final int programHandle = GLES20.glCreateProgram();
        // glCreateProgram returns 0 when no GL context is current on this thread.
        if (programHandle == 0) {
            throw new RuntimeException("Failed to create program");
        }

        // Bind the vertex shader to the program.
        GLES20.glAttachShader(programHandle, vertexShaderHandle);

        // Bind the fragment shader to the program.
        GLES20.glAttachShader(programHandle, fragmentShaderHandle);

        // Link the two shaders together into a program.
        GLES20.glLinkProgram(programHandle);

        // Get the link status.
        final int[] linkStatus = new int[1];
        GLES20.glGetProgramiv(programHandle, GLES20.GL_LINK_STATUS, linkStatus, 0);

        // If the link failed, delete the program.
        if (linkStatus[0] == 0) {
            // The log is read before the program is deleted so the thrown message keeps the
            // linker's reason. The attached shaders are not deleted here and remain owned by the
            // caller.
            final String infoLog = GLES20.glGetProgramInfoLog(programHandle);
            GLES20.glDeleteProgram(programHandle);
            throw new RuntimeException(infoLog);
        }


        // The program still holds both shaders attached, and the caller owns the handle.
        return programHandle;
    }
    /**
     * Links two shaders together into a program.
     *
     * @param vertexShaderHandle   The vertex shader handle.
     * @param fragmentShaderHandle The fragment shader handle.
     * @return The linked program handle.
     * @throws RuntimeException If linking fails.
     */
    public static int linkProgramAlt(final int vertexShaderHandle, final int fragmentShaderHandle)
            throws RuntimeException {
        // Create the program object.
        final int programHandle = GLES20.glCreateProgram();
        // Same steps and the same failure contract as linkProgram.
        if (programHandle == 0) {
            throw new RuntimeException("Failed to create program");
        }

        // Bind the vertex shader to the program.
        GLES20.glAttachShader(programHandle, vertexShaderHandle);

        // Bind the fragment shader to the program.
        GLES20.glAttachShader(programHandle, fragmentShaderHandle);

        // Link the two shaders together into a program.
        GLES20.glLinkProgram(programHandle);

        // Get the link status.
        final int[] linkStatus = new int[1];
        GLES20.glGetProgramiv(programHandle, GLES20.GL_LINK_STATUS, linkStatus, 0);

        // If the link failed, delete the program.
        if (linkStatus[0] == 0) {
            final String infoLog = GLES20.glGetProgramInfoLog(programHandle);
            GLES20.glDeleteProgram(programHandle);
            throw new RuntimeException(infoLog);
        }


        return programHandle;
    }
}
