// Stand-in for mobile-ffmpeg's com.arthenica.mobileffmpeg.Config: the return code FFmpeg.execute
// gives when the command succeeded.
package com.arthenica.mobileffmpeg;

public class Config {
    public static final int RETURN_CODE_SUCCESS = 0;
}
