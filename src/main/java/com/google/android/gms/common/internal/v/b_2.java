package com.google.android.gms.common.internal.v;

import com.google.android.gms.common.api.internal.l_2;
import com.google.android.gms.common.internal.q;
import com.google.android.gms.tasks.TaskCompletionSource;

final class b_2 implements l_2 {

    private final q a;

    b_2(q options){
        this.a = options;
    }

    @Override
    public final void a(Object client, Object listener) {
        q options = this.a;
        com.google.android.gms.common.internal.c_2 service = (e_2) client;
        TaskCompletionSource source = (TaskCompletionSource) listener;
        // Read but not used.
        int feature = d_2.l;
        a proxy = (a) service.B();
        proxy.v0(options);
        source.setResult(null);
    }
}
