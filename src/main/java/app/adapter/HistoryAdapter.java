/*
 * Lists saved translations mixed with native ad rows, which are marked by null entries. Each
 * translation row shows the query and result text with their language names. A row can be deleted
 * or starred; both actions write to the History table through HistoryDbHelper, then update the
 * in-memory list and the RecyclerView so the two stay in step. The favourite flag is stored as the
 * string "0" or "1", and the star icon is chosen from it on every bind.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.all.language.voice.translator.R;
import com.example.language.voicetranslator.ModelResponse.HistoryItem1;

import app.ads.nativead.NativeAdViews;
import app.util.data.HistoryDbHelper;

import java.util.List;

public class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Built in the constructor from the same context and used only by the click handlers.
     */
    public HistoryDbHelper dbHelper;
    public Context context;
    public List<HistoryItem1> items;

    public HistoryAdapter(Context context, List<HistoryItem1> list) {
        this.context = context;
        this.items = list;
        dbHelper = new HistoryDbHelper(context);

    }

    // Null entries mark native ad slots.
    public int getItemViewType(int i) {
        if (this.items.get(i) != null) {
            return Integer.valueOf(0);
        }
        return 1;
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (i == 0) {
            return new HistoryViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_recentsearch_list, viewGroup, false));
        }
        return new NativeAdViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_ads_layout, viewGroup, false));
    }

    public int getItemCount() {
        return this.items.size();
    }

    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int i) {

        if (holder.getItemViewType() == 0) {
            final HistoryViewHolder historyViewHolder = (HistoryViewHolder) holder;
            final HistoryItem1 item = items.get(i);
            historyViewHolder.queryLangName.setText(item.getText_QueryLangName());
            historyViewHolder.queryText.setText(item.getText_Query());
            historyViewHolder.resultLangName.setText(item.getText_ResultLangName());
            historyViewHolder.resultText.setText(item.getText_Result());
            // Any value other than "0" shows the filled star.
            if (item.getText_Favourite().equals("0")) {
                historyViewHolder.favouriteIcon.setImageResource(R.drawable.ic_favorite);
            } else {
                historyViewHolder.favouriteIcon.setImageResource(R.drawable.ic_favorite_filled);
            }
            historyViewHolder.deleteIcon.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // Deletes the row by its id. The list and adapter change only if the database
                    // reports at least one deleted row; otherwise a toast is shown and nothing
                    // moves.
                    if (dbHelper.getWritableDatabase().delete("History", "id=?", new String[]{String.valueOf(item.getId())}) > 0) {
                        // Uses i captured at bind time. notifyItemRangeRemoved drops one row, and
                        // notifyItemRangeChanged rebinds from i onward so later rows get click
                        // handlers with their new positions.
                        items.remove(i);
                        notifyItemRangeRemoved(i, 1);
                        notifyItemRangeChanged(i, items.size());
                    } else {
                        Toast.makeText(context, "Something went Wrong", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            historyViewHolder.favouriteIcon.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    item.getText_Favourite();
                    // Toggles between "0" and "1". The database is written first through
                    // updateStar, then the in-memory item, so the icon shown after the redraw
                    // matches the stored value.
                    if (item.getText_Favourite().equals("0")) {
                        dbHelper.updateStar("1", "" + item.getId());
                        item.setText_Favourite("1");
                    } else {
                        dbHelper.updateStar("0", "" + item.getId());
                        item.setText_Favourite("0");
                    }
                    // Writes the item back at its current adapter position, then redraws the whole
                    // list to swap the icon.
                    items.set(historyViewHolder.getAdapterPosition(), item);
                    notifyDataSetChanged();
                }
            });
        } else {
            NativeAdViewHolder nativeAdViewHolder = (NativeAdViewHolder) holder;
            // Ad rows are filled by NativeAdViews with the ad type key given here, on every bind.
            NativeAdViews.showAdOfType(this.context, nativeAdViewHolder.adContainer, "native_big_allother");
        }

    }

    public class HistoryViewHolder extends RecyclerView.ViewHolder {
        public ImageView deleteIcon;
        public ImageView favouriteIcon;
        public TextView queryLangName;
        public TextView queryText;
        public TextView resultLangName;
        public TextView resultText;

        public HistoryViewHolder(View view) {
            super(view);
            this.queryLangName = (TextView) view.findViewById(R.id.mTxt_Query_LangName);
            this.queryText = (TextView) view.findViewById(R.id.mTxtQuery);
            this.resultLangName = (TextView) view.findViewById(R.id.mTxt_Result_LangName);
            this.resultText = (TextView) view.findViewById(R.id.mTxtResult);
            this.deleteIcon = (ImageView) view.findViewById(R.id.mIv_Delete);
            this.favouriteIcon = (ImageView) view.findViewById(R.id.mIv_Favourite);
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
