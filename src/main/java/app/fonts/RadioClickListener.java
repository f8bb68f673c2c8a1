/*
 * Click handler for one font row: it flips that row's radio icon at once, saves the row as the
 * chosen font style and redraws the list.
 */
package app.fonts;

import android.view.View;

import app.storage.FastSave;

import com.zensanix.borderlightlwp.ZensaNixHelper;
import com.zensanix.borderlightlwp.R;

public class RadioClickListener implements View.OnClickListener {

    public final FontAdapter adapter;
    public final int position;
    public final FontAdapter.ViewHolder holder;

    public RadioClickListener(FontAdapter adapter, int position, FontAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }


    @Override
    public void onClick(View v) {
        boolean selected = adapter.selectedIndex == position;
        holder.radioView.setImageResource(selected ? R.drawable.radio_uncheck : R.drawable.radio_check);
        // Position 0 is saved as 1, matching the minus one in FontAdapter.getView, and the rebind
        // below redraws every row's icon from this saved value.
        FastSave.getInstance().putInt(ZensaNixHelper.nameFontStyleKey, position + 1);
        adapter.notifyDataSetChanged();
    }
}
