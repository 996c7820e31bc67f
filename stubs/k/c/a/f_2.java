// Stand-in for the HTTP library's request priority (obfuscated k.c.a.f_2).
package k.c.a;

public enum f_2 {
    LOW, MEDIUM, HIGH, IMMEDIATE
}
