// Stand-in for the HTTP library's download listener (obfuscated k.c.e.a).
package k.c.e;

public interface a {
    void onDownloadComplete();

    void onError(k.c.c.a error);
}
