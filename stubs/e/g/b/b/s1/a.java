// Stand-in for ExoPlayer 2.12.1's AnalyticsCollector (shrunk e.g.b.b.s1.a): the bandwidth meter's listener; it collects
// nothing, as no analytics are sent.
package e.g.b.b.s1;

public class a {
}
