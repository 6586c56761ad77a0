/*
 * Runs a chat screen that writes the user's messages to a Firebase node and shows that node's
 * contents live in a RecyclerView. The node path is built from the "mixData" and "myRefer" values
 * in the "WallmakerAllValues" preferences, and nothing is written or listened to while mixData
 * reads "false". Until the "firstMessageSendOrNot" flag is set, the screen shows midLayout and
 * waits for a send. After that, each opening first shows the list cached under "MyObject" and then
 * attaches the live listener through getChildNode, whose changes rebuild productList and the
 * adapter. The first send attempt also shows at most one interstitial ad, preferring the Google
 * one over the Facebook one.
 */
package solution.technomakerall.wallmaker.NavigiationDrawer;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import solution.technomakerall.wallmaker.Network.NetworkError;
import solution.technomakerall.wallmaker.R;

public class ChatWithAdmin extends AppCompatActivity {
    private RecyclerView recyclerView;
    private Firebase reference;
    // The thread listener of getChildNode: removed before it adds another, and at destroy.
    private Firebase childReference;
    private ValueEventListener childListener;
    private com.facebook.ads.InterstitialAd interstitialAd;
    /**
     * Google Mobile Ads interstitial, loaded in onCreate and shown from sendMessage ahead of the
     * Facebook one when ready.
     */
    private InterstitialAd FirstInterstitialAd;
    private NetworkError internetCheck = new NetworkError();
    /**
     * Replaced wholesale by readDataIntoFile and by every Firebase change, each time with a fresh
     * chatAdapter over it.
     */
    private List<ChatMessages> productList;
    private chatAdapter adapter;
    private EditText messageText;
    private LinearLayoutManager linear;
    /**
     * True until the first sendMessage call, so at most one interstitial is shown per activity
     * instance, whether or not that send writes anything.
     */
    private boolean adFlag=true;
    /**
     * Floating date label; the adapter sets it to the date of the row it bound last, and the
     * scroll listener shows or hides it.
     */
    private TextView dateText;
    private ImageView scrollButton;
    /**
     * Visible only before the first send; sendMessage uses its visibility to choose between its
     * two write branches.
     */
    private LinearLayout midLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chatwith_admin);
        Toolbar toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        try {
            // The white title is set through inline HTML only on KitKat and later; a missing
            // action bar is caught below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                getSupportActionBar().setTitle(Html.fromHtml("<font color='#ffffff'>Chat with Admin</font>"));
            }
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        midLayout = findViewById(R.id.midPanel);
        dateText = findViewById(R.id.dateText);
        messageText = findViewById(R.id.message);
        ImageView dataSend = findViewById(R.id.sendButton);
        dataSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendMessage();
            }
        });
        recyclerView = findViewById(R.id.chatRecylerView);
        recyclerView.setHasFixedSize(true);
        linear = new LinearLayoutManager(this);
        // Stacking from the end keeps the last list item, the newest message, at the bottom of the
        // screen.
        linear.setStackFromEnd(true);
        recyclerView.setLayoutManager(linear);
        dateText.setVisibility(View.GONE);
        scrollButton = findViewById(R.id.scrollButton);
        scrollButton.setVisibility(View.GONE);
        scrollButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A fresh end-stacked layout manager lays the list out from its last item again,
                // bringing the view back to the newest message.
                linear = new LinearLayoutManager(ChatWithAdmin.this);
                linear.setStackFromEnd(true);
                recyclerView.setLayoutManager(linear);
                scrollButton.setVisibility(View.GONE);
            }
        });

        messageText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Only key-down Enter sends, and returning true consumes it so the field does not
                // handle that key as well; every other key falls through.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_ENTER:
                            sendMessage();
                            return true;
                        default:
                            break;
                    }
                }
                return false;
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Scrolling toward the end hides the jump button and date label; scrolling back
                // toward older messages shows them.
                if (dy > 0) {
                    if(scrollButton.getVisibility()==View.VISIBLE) {
                        scrollButton.setVisibility(View.GONE);
                        dateText.setVisibility(View.GONE);
                    }
                } else if (dy < 0) {
                    if(scrollButton.getVisibility()!=View.VISIBLE) {
                        scrollButton.setVisibility(View.VISIBLE);
                        dateText.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        SharedPreferences prefs = getSharedPreferences("WallmakerAllValues", MODE_PRIVATE);
        boolean firstMessageSendOrNot =prefs.getBoolean("firstMessageSendOrNot",false);
        // Before any send, the panel shows and no listener starts; once the flag is set, the
        // cached list loads and the live listener follows.
        if(!firstMessageSendOrNot) {
            midLayout.setVisibility(View.VISIBLE);
        } else{
            midLayout.setVisibility(View.GONE);
            readDataIntoFile();
        }
        // The keyboard starts hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        try {
            Firebase.setAndroidContext(this);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        // Both interstitials start loading here and are only shown from sendMessage; the Facebook
        // listener callbacks do nothing.
        interstitialAd = new com.facebook.ads.InterstitialAd(this, "YOUR_PLACEMENT_ID");
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {


            }

            @Override
            public void onLoggingImpression(Ad ad) {


            }
        });

        interstitialAd.loadAd();
        SharedPreferences adPrefs = getSharedPreferences("WallmakerAllValues", MODE_PRIVATE);
        // The AdMob unit id comes from the shared preferences rather than being fixed in code.
        String admobInterstitialId = adPrefs.getString("admobinterstitialId", "");
        FirstInterstitialAd = new InterstitialAd(this);
        FirstInterstitialAd.setAdUnitId(admobInterstitialId);

        AdRequest adRequest = new AdRequest.Builder().build();
        FirstInterstitialAd.loadAd(adRequest);
        FirstadManage();
    }
    @Override
    protected void onStart() {
        super.onStart();
        // internetCheck gets this activity on each start, and its other two calls run in onPause
        // and onStop.
        internetCheck.checkInternet(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The slide-up transition runs on every resume, not only on first entry.
        overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
    }

    @Override
    protected void onPause() {

        super.onPause();
        internetCheck.cancelDailogBox();

    }

    @Override
    protected void onStop() {
        internetCheck.ondestory(this);
        try {
            super.onStop();
        } catch (IllegalArgumentException i) {
            super.onStop();
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching the listener stops Firebase from rebuilding the adapter for a destroyed
        // screen; childReference is set together with childListener, so checking the listener
        // covers both.
        if (childListener != null) {
            childReference.removeEventListener(childListener);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Called after super.onBackPressed, which finishes the activity, so the slide-down
        // animation applies to that exit.
        overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_down);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        switch (id) {

            case android.R.id.home:
                // The toolbar up arrow behaves like the back key, with the same exit animation.
                onBackPressed();
                break;
            default:
                break;

        }

        return super.onOptionsItemSelected(item);

    }


    /**
     * Attaches a listener with empty callbacks to the AdMob interstitial; showing it is left to
     * sendMessage.
     */
    private void FirstadManage(){
        if(FirstInterstitialAd!=null) {
            try {
                FirstInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {

                    }

                    @Override
                    public void onAdOpened() {

                    }

                    @Override
                    public void onAdLeftApplication() {

                    }

                    @Override
                    public void onAdClosed() {

                    }
                });
            } catch (NullPointerException e) {
                e.printStackTrace();
            }

        }

    }

    private String Date(){
        Calendar calendar = Calendar.getInstance();
        // Two-digit day, month abbreviation in the default locale and four-digit year, joined by
        // hyphens; stored with each message as its date.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MMM-yyyy");
        return simpleDateFormat. format(calendar. getTime());
    }
    private String time(){
        Calendar calendar = Calendar.getInstance();
        // Twenty-four hour clock, so five past two in the afternoon becomes "14:05".
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
        return simpleDateFormat. format(calendar. getTime());
    }
   /**
    * Writes one message under the user's node and then listens to that node. An empty field only
    * shows a toast, and a mixData of "false" writes nothing and leaves the text in place. The ad
    * step at the end runs in every case.
    */
   private void sendMessage(){
        String date=Date();
        String time=time();
       String mixData = "false";
       try {
           SharedPreferences prefs = getSharedPreferences("WallmakerAllValues", MODE_PRIVATE);
           // mixData is the base of every chat path; "false", the default, blocks both write
           // branches below.
           mixData = prefs.getString("mixData","false");
       } catch (NullPointerException e) {
           e.printStackTrace();

       }
       String text=messageText.getText().toString();
       if(text.isEmpty()){
           Toast.makeText(this,"Can't send empty messsage",Toast.LENGTH_LONG).show();
       }else {
           String myRefer;
           // Both branches write to the same node: with mixData M and myRefer R, this one uses
           // child R of M + "wallmakerChatMessage", while the other builds M +
           // "wallmakerChatMessage/" + R directly.
           if(midLayout.getVisibility() == View.VISIBLE){
               // The panel is hidden here even when mixData then blocks the write.
               midLayout.setVisibility(View.GONE);
               if(mixData!=null&&!mixData.equalsIgnoreCase("false")) {
                   reference = new Firebase(mixData + "wallmakerChatMessage");
                   reference.keepSynced(true);
                   SharedPreferences prefs = getSharedPreferences("WallmakerAllValues", MODE_PRIVATE);
                   SharedPreferences.Editor editor = prefs.edit();
                   // Setting the flag makes later openings load the cached list and the listener
                   // instead of showing the panel.
                   editor.putBoolean("firstMessageSendOrNot", true);
                   editor.apply();
                   myRefer = prefs.getString("myRefer", "PRI98036");
                   // Sent messages carry myRefer as the sender and "false" as seen, so they bind
                   // on the left with a single tick.
                   ChatMessages messages = new ChatMessages(text, time, date, myRefer, "false");
                   if (myRefer != null) {
                       // push adds a child under a new generated key, so each message is stored
                       // beside the earlier ones instead of replacing them.
                       reference.child(myRefer).push().setValue(messages);
                   }
                   String path = mixData + "wallmakerChatMessage" + "/" + myRefer;
                   // Starts the live listener on the user's node, replacing any earlier one.
                   getChildNode(path);
                   messageText.setText("");
               }
           }else {
               SharedPreferences prefs = getSharedPreferences("WallmakerAllValues", MODE_PRIVATE);
               myRefer = prefs.getString("myRefer", "PRI98036");
               SharedPreferences.Editor editor = prefs.edit();
               editor.putBoolean("firstMessageSendOrNot", true);
               editor.apply();
               if(mixData!=null&&!mixData.equalsIgnoreCase("false")) {
                   String path = mixData + "wallmakerChatMessage" + "/" + myRefer;
                   reference = new Firebase(path);
                   reference.keepSynced(true);
                   ChatMessages messages = new ChatMessages(text, time, date, myRefer, "false");
                   reference.push().setValue(messages);
                   getChildNode(path);
                   messageText.setText("");
               }
           }
       }
       // Checked on every call, including empty messages, so the first press of send or Enter uses
       // up the one ad chance.
       if(adFlag){
           adFlag=false;
           if(FirstInterstitialAd!=null){
               // The Google interstitial is shown when loaded; the Facebook one only when the
               // Google one is not ready, and nothing shows if neither has loaded.
               if (FirstInterstitialAd.isLoaded()) {
                   FirstInterstitialAd.show();
               }else{
                   if(interstitialAd!=null){
                       if(interstitialAd.isAdLoaded()){
                           interstitialAd.show();
                       }
                   }

               }
           }else {
               if(interstitialAd!=null){
                   if(interstitialAd.isAdLoaded()){
                       interstitialAd.show();
                   }
               }
           }
       }

    }

    /**
     * Each change replaces productList and the adapter with a full copy of the node's children.
     * The listener of an earlier call is removed first, so one listener rebuilds the list.
     */
    private void getChildNode(String path) {
        if (childListener != null) {
            childReference.removeEventListener(childListener);
        }
        reference = new Firebase(path);
        childReference = reference;
        reference.keepSynced(true);
        childListener = reference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                ChatMessages messages;
                // A new list on each change, so the new adapter never shares a list with the
                // previous one.
                productList=new ArrayList<>();
                for (DataSnapshot child : dataSnapshot.getChildren()) {
                    try{
                        // Each child needs all five fields: a missing one makes getValue() null,
                        // toString throws, and only that child is skipped. Example: three
                        // children, one without "seen", give a two-row list.
                        messages = new ChatMessages(child.child("message").getValue().toString(), child.child("time").getValue().toString(),
                                child.child("date").getValue().toString(), child.child("whoSend").getValue().toString(), child.child("seen").getValue().toString());
                        productList.add(messages);
                    }catch (NullPointerException n){
                        n.printStackTrace();
                    }

                }
                try {
                    // A new adapter per change rebinds every row from the fresh snapshot.
                    adapter=new chatAdapter(ChatWithAdmin.this,productList);
                    recyclerView.setAdapter(adapter);
                }catch (NullPointerException e){
                    e.printStackTrace();
                }

            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {

            }
        });
    }


    /**
     * Shows the list cached as JSON under "MyObject". A missing or empty value makes Gson return
     * null, which becomes an empty list. Either way the thread is then listened to in Firebase
     * while mixData is set.
     */
    private void readDataIntoFile() {
        String mixData = "false";
        try{
            SharedPreferences sharedPreferences = getSharedPreferences("WallmakerAllValues", MODE_PRIVATE);
            Gson gson = new Gson();
            String json = sharedPreferences.getString("MyObject", "");
            // The TypeToken carries the generic List<ChatMessages> type, which Gson needs to build
            // each element as a ChatMessages.
            Type type = new TypeToken<List<ChatMessages>>() {
            }.getType();
            productList = gson.fromJson(json, type);
            if (productList == null) {
                productList = new ArrayList<>();
            }
            try {
                SharedPreferences prefs = getSharedPreferences("WallmakerAllValues", MODE_PRIVATE);
                mixData = prefs.getString("mixData", "false");
            } catch (NullPointerException e) {
                e.printStackTrace();

            }
            SharedPreferences prefs = getSharedPreferences("WallmakerAllValues", MODE_PRIVATE);
            String myRefer = prefs.getString("myRefer", "PRI98036");
            // An empty cache sets no adapter, so the list stays blank until the first Firebase
            // snapshot arrives.
            if(productList.size()==0) {
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("firstMessageSendOrNot", true);
                editor.apply();
            }else{
                try {
                    adapter = new chatAdapter(ChatWithAdmin.this, productList);
                    recyclerView.setAdapter(adapter);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
            // The cached list shows at once; the listener then keeps it live, so replies appear.
            if(mixData!=null&&!mixData.equalsIgnoreCase("false")) {
                String path=mixData+"wallmakerChatMessage"+ "/" +myRefer;
                getChildNode(path);
            }
        }catch (NoSuchMethodError | NullPointerException n){
            n.printStackTrace();
        }

    }

   /**
    * Binds ChatMessages to chat bubbles, placing the user's own messages on the left and others on
    * the right, and updates the activity's floating date label as rows bind.
    */
   public class chatAdapter extends RecyclerView.Adapter<chatAdapter.RecyclerViewHolder> {

       private List<ChatMessages> productList;
       private Context ctx;
       private chatAdapter(Context ctx, List<ChatMessages> productList) {
           this.productList = productList;
           this.ctx = ctx;
       }



@NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {


       View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chatlayout, parent, false);

       return new RecyclerViewHolder(view, ctx);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {

       ChatMessages product = productList.get(position);
       RelativeLayout line = holder.layout;
       // myRefer is read on every bind with the same default as sendMessage, so rows written under
       // that id count as the user's own.
       SharedPreferences prefs = getSharedPreferences("WallmakerAllValues", MODE_PRIVATE);
       String myRefer=prefs.getString("myRefer","PRI98036");
       // Equality with myRefer decides the side and icon: own messages go left with the user icon,
       // others go right with the app icon.
       if(product.getWhoSend().equals(myRefer)) {
            line.setGravity(Gravity.LEFT);
            holder.imageView.setImageResource(R.drawable.userchat12);
        }else{
            line.setGravity(Gravity.RIGHT);
            holder.imageView.setImageResource(R.mipmap.ic_launcher_round);
        }
       String seen = product.getSeen();
       // "false" shows the single tick and any other value the double tick; a null value sets
       // neither, so a recycled row keeps the ticks of its previous message.
       if(seen!=null){
           if(seen.equals("false")){
               holder.singleTickImage.setVisibility(View.VISIBLE);
               holder.doubleTickImage.setVisibility(View.GONE);
           }else{
               holder.singleTickImage.setVisibility(View.GONE);
               holder.doubleTickImage.setVisibility(View.VISIBLE);
           }
       }
       holder.message.setText(product.getMessage());
       holder.time.setText(product.getTime());
       // The label takes the date of whichever row bound last, which while scrolling is usually
       // the row coming onto the screen.
       dateText.setText(product.getDate());


    }

    @Override
    public int getItemCount() {

        // productList is non-null on both construction paths, since readDataIntoFile replaces a
        // null Gson result and getChildNode always builds a fresh list.
        return productList.size();
    }

    class RecyclerViewHolder extends RecyclerView.ViewHolder {

        TextView message;
        TextView time;
        RelativeLayout layout;
        ImageView imageView,singleTickImage,doubleTickImage;
        Context ctx;

        private RecyclerViewHolder(View view, Context ctx) {
            super(view);
            this.ctx = ctx;
            message=view.findViewById(R.id.messageText);
            time=view.findViewById(R.id.timeText);
            layout=view.findViewById(R.id.messageLayout);
            imageView=view.findViewById(R.id.userImage);
            singleTickImage=view.findViewById(R.id.sendTick);
            doubleTickImage=view.findViewById(R.id.seenTick);

        }
    }
}
}
