/*
 * Holds a list of mediation configurations; the constructor keeps only that list, as the final
 * field pages, and takes the context, bundle and ad size without storing them.
 */
package app.reader.data;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdSize;

import java.util.List;

import com.google.android.gms.ads.mediation.MediationConfiguration;

public class PageListHolder {
    public final List<MediationConfiguration> pages;

    public PageListHolder(@NonNull Context context, @NonNull List<MediationConfiguration> pages,
                          @NonNull Bundle metadata, AdSize pageCallback) {
        this.pages = pages;
    }
}
