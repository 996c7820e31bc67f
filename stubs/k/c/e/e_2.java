// Stand-in for the HTTP library's listener of a response as a String (obfuscated k.c.e.e_2).
package k.c.e;

public interface e_2 {
    void onResponse(String response);

    void onError(k.c.c.a error);
}
