/*
 * Shows a selectable list of languages with localized names, flag images and a radio icon, mixed
 * with native ad rows for null entries. It can be filtered by name through LanguageFilter. Two
 * lists share the data: allLanguages holds the full set, and languages holds the subset on screen,
 * which the filter replaces. Tapping a row's select button stores that language with selectedCode
 * through PrefsHelper, sets the activity result to -1 and finishes the activity.
 */
package app.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.all.language.voice.translator.R;
import com.example.language.voicetranslator.ModelResponse.ItemLanguage;
import com.google.android.material.button.MaterialButton;

import app.ads.nativead.NativeAdViews;
import app.util.data.LanguageList;
import app.util.data.PrefsHelper;

import java.util.List;
import java.util.Locale;

public class LanguageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    /**
     * Starts as the same list object as languages. The filter always searches this list, so an
     * empty query brings back the full set.
     */
    public List<ItemLanguage> allLanguages;
    /**
     * selectedCode is passed unchanged to PrefsHelper.putLanguage with the chosen language.
     * deviceLanguage is the default locale's language code, read once when the adapter is built
     * and passed to getLanguageName for each row.
     */
    public String selectedCode, deviceLanguage = Locale.getDefault().getLanguage();
    public Activity activity;
    /**
     * The list on screen. getItemViewType, getItemCount and binding all read it, so it is swapped
     * only together with notifyDataSetChanged.
     */
    public List<ItemLanguage> languages;

    public LanguageAdapter(Activity activity, List<ItemLanguage> languages, String selectedCode) {
        this.languages = languages;
        this.allLanguages = this.languages;
        this.selectedCode = selectedCode;
        this.activity = activity;

    }

    // Null entries mark native ad slots.
    @Override
    public int getItemViewType(int position) {
        if (this.languages.get(position) != null) {
            return 0;
        } else {
            return 1;
        }
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (i == 0) {
            return new LanguageViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_language_item, viewGroup, false));
        }
        return new NativeAdViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_ads_layout, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        return languages.size();
    }

    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int i) {
        if (holder.getItemViewType() == 0) {
            final LanguageViewHolder languageViewHolder = (LanguageViewHolder) holder;

            languageViewHolder.nameButton.setText(LanguageList.getLanguageName(activity, languages.get(i).getCode(), deviceLanguage));
            String logoName = languages.get(i).getCountryName();
            languages.get(i).getCode();
            // Languages without a country use the "detected" flag.
            if (logoName == null || logoName.isEmpty()) {
                logoName = "detected";
            } else {
                // The lowercased country name is used as the drawable name, so "France" looks up
                // drawable "france". getIdentifier returns 0 when no such drawable exists.
                logoName = logoName.toLowerCase();
            }

            int resId = this.activity.getResources().getIdentifier(logoName, "drawable", activity.getPackageName());
            languageViewHolder.flagImage.setImageResource(resId);
            // The radio icon comes from each item's own selected flag, not from selectedCode.
            languageViewHolder.selectButton.setIconResource(languages.get(i).isSelected() ? R.drawable.ic_radio_check : R.drawable.ic_radio_uncheck);
            languageViewHolder.selectButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {

                    try {

                        // The row is looked up at click time, not at bind time. If that throws,
                        // the lookup is retried through getLayoutPosition().
                        PrefsHelper.putLanguage(languageViewHolder.itemView.getContext(), LanguageAdapter.this.selectedCode, LanguageAdapter.this.languages.get(languageViewHolder.getAdapterPosition()));
                    } catch (Exception e) {
                        PrefsHelper.putLanguage(languageViewHolder.itemView.getContext(), LanguageAdapter.this.selectedCode, LanguageAdapter.this.languages.get(languageViewHolder.getLayoutPosition()));
                    }
                    LanguageAdapter.this.notifyDataSetChanged();
                    // -1 is Activity.RESULT_OK, which tells the caller that a language was chosen
                    // before this activity closes.
                    LanguageAdapter.this.activity.setResult(-1);
                    LanguageAdapter.this.activity.finish();


                }
            });
        } else {

            // Ad rows are filled by NativeAdViews with the ad type key given here, on every bind.
            NativeAdViewHolder nativeAdViewHolder = (NativeAdViewHolder) holder;
            NativeAdViews.showAdOfType(this.activity, nativeAdViewHolder.adContainer, "native_big_allother");


        }
    }

    public Filter getFilter() {
        // Each call builds a new filter that holds this adapter, so the filter can publish its
        // results back to it.
        return new LanguageFilter(this);
    }

    public static class LanguageViewHolder extends RecyclerView.ViewHolder {
        public MaterialButton nameButton;
        public MaterialButton selectButton;
        public ImageView flagImage;

        public LanguageViewHolder(View view) {
            super(view);
            this.nameButton = view.findViewById(R.id.mBtn_LanguageName);
            this.selectButton = (MaterialButton) view.findViewById(R.id.mBtn_Select);
            this.flagImage = (ImageView) view.findViewById(R.id.mIv_Flag);
        }

    }

    public static class NativeAdViewHolder extends RecyclerView.ViewHolder {
        public FrameLayout adContainer;

        public NativeAdViewHolder(final View itemView) {
            super(itemView);
            this.adContainer = (FrameLayout) itemView.findViewById(R.id.mFlBgNative);
        }
    }
}
