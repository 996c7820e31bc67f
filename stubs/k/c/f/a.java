// Stand-in for the HTTP library's request queue (obfuscated k.c.f.a): a() is the queue, a(request)
// runs a download.
package k.c.f;

public class a {

    private static final a QUEUE = new a();

    public static a a() {
        return QUEUE;
    }

    public void a(k.c.a.a<?> request) {
        request.download();
    }
}
