/*
 * Gives a RecyclerView either a list of strings or a fixed set of placeholder rows, chosen by the
 * flag given at construction. Flags 1 and 2 pick two loading layouts and any other value picks the
 * message row. Only flag 0 fills in text and sizes the list from its data.
 */
package solution.technomakerall.wallmaker.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import solution.technomakerall.wallmaker.R;

public class ExpandableListAdapter extends RecyclerView.Adapter<ExpandableListAdapter.RecyclerViewHolder> {

    private ArrayList<String> arrayList;
    /**
     * Flag 0 shows the list, 1 and 2 show five loading rows, and any other value shows five
     * message rows with no text.
     */
    private int flag;

    public ExpandableListAdapter(ArrayList<String> arrayList, Activity activity, int flag) {
        this.arrayList = arrayList;
        this.flag = flag;
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (flag == 1) {//search
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.searchloadinglayout, parent, false);
        } else if (flag == 2) {//short movie
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.shortmovieloadinglayout, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.message_list_layout, parent, false);

        }

        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
        if (flag == 0) {
            holder.textView.setText(arrayList.get(position));
        }
    }

    @Override
    public int getItemCount() {
        int count;
        if (flag != 0) {
            // Any nonzero flag yields five rows whatever the list holds. For example, flag 2 with
            // an empty list still shows five placeholders.
            count = 5;
        } else {
            count = arrayList.size();
        }
        return count;
    }

    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {

        private TextView textView;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            // In the loading layouts this lookup may find nothing. textView is read only when flag
            // is 0, which uses the message layout.
            textView = itemView.findViewById(R.id.textView);
        }
    }
}
