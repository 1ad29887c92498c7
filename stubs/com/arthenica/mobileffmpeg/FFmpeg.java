// Stand-in for mobile-ffmpeg's com.arthenica.mobileffmpeg.FFmpeg: runs the command with the
// machine's ffmpeg program and returns its exit code (Config.RETURN_CODE_SUCCESS on success).
package com.arthenica.mobileffmpeg;

import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FFmpeg {
    private static final String TAG = "mobile-ffmpeg";

    // Blocks until ffmpeg ends; its output goes to the log. A program that can't be started
    // gives 1.
    public static int execute(String[] arguments) {
        List<String> command = new ArrayList<>();
        // The program is looked up on the test machine's PATH; the real library runs its bundled
        // ffmpeg inside the app process.
        command.add("ffmpeg");
        command.add("-hide_banner");
        command.add("-nostdin");
        command.addAll(Arrays.asList(arguments));
        try {
            Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            while ((line = reader.readLine()) != null) {
                Log.d(TAG, line);
            }
            return process.waitFor();
        } catch (Exception e) {
            Log.e(TAG, "ffmpeg could not run", e);
            return 1;
        }
    }
}
