// Stand-in for the HTTP library's error (obfuscated k.c.c.a); g is its detail.
package k.c.c;

public class a {
    public String g;
}
