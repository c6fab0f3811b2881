// Stand-in for the shipped name of Glide's DataSource: where a loaded resource came from, holding the real
// DataSource.
package com.bumptech.glide.load;

public final class a {
    final DataSource dataSource;

    public a(DataSource dataSource) {
        this.dataSource = dataSource;
    }
}
