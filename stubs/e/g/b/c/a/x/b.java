// Plain stand-in for the Google Mobile Ads SDK's InitializationStatus (shrunk name).
package e.g.b.c.a.x;

public interface b {
}
