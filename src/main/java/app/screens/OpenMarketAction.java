/*
 * Opens a store search through an ACTION_VIEW intent carrying a market URI. It runs from the
 * drawer's more-apps item once the drawer closes.
 */
package app.screens;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.valtenix.lessonsinlife.presentation.activity.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;


public final class OpenMarketAction extends Lambda implements Function0 {
    public final MainActivity activity;

    public OpenMarketAction(MainActivity activity1) {
        super(0);
        this.activity = activity1;
    }

    @Override
    public Object invoke() {
        MainActivity activity1 = activity;


        // startActivity throws ActivityNotFoundException when no installed app handles the market
        // scheme.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://search?q=examplestudio&c=apps"));
        ((Context)activity1).startActivity(intent);

        return Unit.INSTANCE;
    }
}
