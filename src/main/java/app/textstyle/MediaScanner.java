/*
 * Asks the media scanner to index one file: the constructor connects, the connected callback
 * starts the scan, and the completion callback disconnects.
 */
package app.textstyle;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.File;

public class MediaScanner implements MediaScannerConnection.MediaScannerConnectionClient
{
    public MediaScannerConnection connection;
    public File file;

    public MediaScanner(Context context, File externalFile)
    {
        file = externalFile;
        connection = new MediaScannerConnection(context, this);
        connection.connect();
    }
    
    @Override
    public void onMediaScannerConnected() 
    {
        // A null MIME type lets the scanner work out the type from the file extension.
        connection.scanFile(file.getAbsolutePath(), null);
    }

    @Override
    public void onScanCompleted(String path, Uri uri) 
    {
        connection.disconnect();
    }
}
