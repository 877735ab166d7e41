/*
 * Wraps an in-memory byte array as a Retrofit TypedOutput, so the upload body is exactly these
 * bytes under the given file name and MIME type.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

import retrofit.mime.TypedOutput;

class TypedBytesOutput implements TypedOutput {
    final ImageUploader uploader;
    final String fileName;
    final String mimeType;
    final byte[] bytes;

    TypedBytesOutput(ImageUploader imageUploader, String fileName, String mimeType, byte[] bytes) {
        uploader = imageUploader;
        this.fileName = fileName;
        this.mimeType = mimeType;
        this.bytes = bytes;
    }
    @Override
    public String fileName() {
        return fileName;
    }

    @Override
    public String mimeType() {
        return mimeType;
    }

    @Override
    public long length() {
        // The length comes from the same array that writeTo writes, so the two always agree.
        return bytes.length;
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        // This writes the whole array in one call and neither flushes nor closes the stream.
        out.write(bytes);
    }
}
