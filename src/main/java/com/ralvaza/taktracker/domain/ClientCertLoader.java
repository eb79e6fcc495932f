package com.ralvaza.taktracker.domain;

import java.io.File;

import kotlin.Metadata;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

@Metadata(k=3, mv={1, 4, 1}, bv={1, 0, 3}, d1="\0\b\n\0\n\u0002\u0010\u0012\n\0\u0010\0\u001a\u0004\u0018\u00010\u0001H\n\u00a2\u0006\u0002\b\u0002", d2={"<anonymous>", "", "invoke"})
final class ClientCertLoader extends Lambda<byte[]> implements Function0<byte[]> {
    final com.ralvaza.taktracker.domain.TakCertificate source;

    // bytes held in memory, otherwise read from the file at the stored path
    @org.jetbrains.annotations.Nullable()
    @java.lang.Override()
    public byte[] invoke() {
        byte[] bytes = source.getCertificateBytes();
        if (bytes == null) {
            String path = source.getCertificateLocation();
            if (path != null) {
                bytes = FilesKt.readBytes(new File(path));
            } else {
                bytes = null;
            }
        }
        return bytes;
    }

    ClientCertLoader(com.ralvaza.taktracker.domain.TakCertificate certificate) {
        super(0);
        this.source = certificate;
    }
}
