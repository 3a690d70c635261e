// Replacement of Play Core's install state: a the status (2 downloading, 5 failed, 6 cancelled,
// 11 downloaded), b the bytes downloaded, c the total bytes.
package com.google.android.play.core.install;

public final class zza
{
    public final int a;
    public final long b;
    public final long c;

    public zza(final int status, final long bytesDownloaded, final long totalBytes) {
        this.a = status;
        this.b = bytesDownloaded;
        this.c = totalBytes;
    }
}
