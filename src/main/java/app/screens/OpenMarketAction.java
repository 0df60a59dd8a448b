package app.screens;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.valtenix.lessonsinlife.presentation.activity.MainActivity;

import e4.xi;

public final class OpenMarketAction extends r7.h_2 implements q7.a_2 {
    public final MainActivity activity;

    public OpenMarketAction(MainActivity activity1) {
        super(0);
        this.activity = activity1;
    }

    @Override
    public Object f() {
        MainActivity activity1 = activity;

        xi.f((Context)activity1, "<this>");

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://search?q=examplestudio&c=apps"));
        ((Context)activity1).startActivity(intent);

        return f7.j_2.a;
    }
}
