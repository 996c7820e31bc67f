// Stand-in for the checked exception (obfuscated v.b.b) that createNotification declares.
package v.b;

public class b extends Exception {
}
