// Stand-in for the HTTP library's download progress listener (obfuscated k.c.e.b).
package k.c.e;

public interface b {
    void onProgress(long downloadedBytes, long totalBytes);
}
