/*
 * List adapter that shows one row per font asset path, each row displaying the stored name text in
 * that font next to a radio icon. The adapter does not keep the selection between binds: getView
 * reads it from FastSave every time. RadioClickListener writes the selection back to FastSave and
 * asks the adapter to redraw.
 */
package app.fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.storage.FastSave;

import com.zensanix.borderlightlwp.ZensaNixHelper;
import com.zensanix.borderlightlwp.R;

import java.util.ArrayList;
import java.util.List;

public class FontAdapter extends BaseAdapter {

    /**
     * Overwritten in each getView call with the stored selection minus one; RadioClickListener
     * reads it to choose which icon to show.
     */
    public int selectedIndex;
    public List<String> fonts = new ArrayList<>();
    public Context context;
    public LayoutInflater inflater;

    public FontAdapter(Context context, List<String> fonts, String selectedFont) {
        this.fonts = fonts;
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
    }

    @Override
    public Object getItem(int position) {
        return fonts.get(position);
    }

    @Override
    public int getCount() {
        return fonts.size();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // A row is inflated only when no recycled view is offered, and its holder is kept on
            // the tag so reused rows skip the findViewById lookups.
            convertView = inflater.inflate(R.layout.font_list_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every row shows the same text, which is the saved name or "Border Light" when none is
        // saved; only the typeface differs from row to row.
        String nameText = FastSave.getInstance().getString(ZensaNixHelper.nameTextKey, "Border Light");
        holder.nameView.setText(nameText);

        // Each fonts entry is used as an asset path, and a new Typeface is built from it on every
        // bind.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), fonts.get(position));
        holder.nameView.setTypeface(typeface);

        // stored value is 1-based, 0 means nothing selected
        selectedIndex = FastSave.getInstance().getInt(ZensaNixHelper.nameFontStyleKey, 0);
        // Example: a stored 3 becomes 2, checking the third row, while the default 0 becomes -1,
        // which matches no position.
        selectedIndex -= 1;
        boolean selected = this.selectedIndex == position;
        holder.radioView.setImageResource(selected ? R.drawable.radio_check : R.drawable.radio_uncheck);

        holder.layout.setOnClickListener(new RadioClickListener(this, position, holder));

        return convertView;
    }

    class ViewHolder {
        public TextView nameView;
        public ImageView radioView;
        public RelativeLayout layout;

        public ViewHolder(View convertView) {
            this.nameView = convertView.findViewById(R.id.tv_font);
            this.radioView = convertView.findViewById(R.id.iv_radio);
            this.layout = convertView.findViewById(R.id.main_app_layout);
        }
    }
}
