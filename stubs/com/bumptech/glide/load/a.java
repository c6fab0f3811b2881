// Stand-in for the shipped name of Glide's DataSource: where a loaded resource came from, holding the real
// DataSource.
package com.bumptech.glide.load;

public final class a {
    private final DataSource dataSource;

    private a(DataSource dataSource) {
        this.dataSource = dataSource;
    }

    public static a of(DataSource dataSource) {
        return dataSource == null ? null : new a(dataSource);
    }

    public DataSource get() {
        return dataSource;
    }

    @Override
    public String toString() {
        return dataSource.toString();
    }
}
