package k;

// Stand-in for Okio's Source under its shipped name: a real okio.Source.

public interface b0 extends okio.Source {
}
