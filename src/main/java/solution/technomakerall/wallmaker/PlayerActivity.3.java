package solution.technomakerall.wallmaker;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import solution.technomakerall.wallmaker.Movies.Movie.Home.DetailActivity;
import solution.technomakerall.wallmaker.Movies.Movie.JustAdded.JustAddedMessages;
import solution.technomakerall.wallmaker.Movies.WebSeries.WebDetailActivity;

/**
 * Shows one slider poster, first from the local cache and then from the live database, and sends a
 * tap on it to the matching detail screen.
 */
public class PlayerActivity extends AppCompatActivity implements InstallStateUpdatedListener{
    private Firebase ref;
    private ImageView poster;
    /**
     * Binds the poster twice: at once from the JSON list cached in SharedPreferences, then again
     * for every snapshot the database sends. Only the first list entry is ever shown.
     */
    private void getNavigationSliderPosterURL(){
        List<JustAddedMessages> backUpList = new ArrayList<>();
        SharedPreferences preferences;
        try {
            preferences = getSharedPreferences("WallmakerAllValues", MODE_PRIVATE);
            Gson gson = new Gson();
            // A missing key gives null, which skips parsing and leaves the list empty, so nothing
            // is bound until live data arrives.
            String json = preferences.getString("sliderNavigationList", null);
            Type type = new TypeToken<List<JustAddedMessages>>() {}.getType();
            if(json != null){
                try {
                    // Gson returns null rather than throwing for an empty string or the JSON
                    // literal null, so the list can still be null after this line.
                    backUpList = gson.fromJson(json, type);
                }catch (NullPointerException | IllegalArgumentException | JsonSyntaxException e){
                    e.printStackTrace();
                }
            }
        } catch (NullPointerException | IncompatibleClassChangeError e) {
            e.printStackTrace();
        }

        // Turns a null from the parse above into an empty list so the size check below cannot
        // throw.
        if(backUpList == null){
            backUpList = new ArrayList<>();
        }

        if(backUpList.size() > 0){
            // Only the first cached entry drives the poster image and its click target.
            JustAddedMessages singleList = backUpList.get(0);

                /*Slider  */
            if( singleList.getImageUrlHorizontal()!= null){
                try {
                    // The drive URL is tried first, and a Glide failure falls back to the plain
                    // horizontal URL through Picasso. The null guard above checks the plain URL,
                    // not the drive URL loaded here.
                    Glide.with(this)
                            .load(singleList.getDriveImageUrlHorizontal())
                            .apply(new RequestOptions().placeholder(R.drawable.banner_hoirzontal_image))
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    try {
                                        // Picasso writes into the same ImageView Glide was
                                        // loading, uses the banner drawable as both placeholder
                                        // and error image, and scales the image to 400 by 400
                                        // pixels.
                                        Picasso.get()
                                                .load(singleList.getImageUrlHorizontal())
                                                .error(R.drawable.banner_hoirzontal_image)
                                                .resize(400, 400)
                                                .placeholder(R.drawable.banner_hoirzontal_image)
                                                .into(poster);
                                    } catch (IllegalArgumentException | NullPointerException exception) {
                                        exception.printStackTrace();
                                    }

                                    // Returning true tells Glide the failure is handled, so Glide
                                    // does not put its own error drawable over the Picasso load.
                                    return true;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    // Returning false lets Glide put the loaded drawable into the
                                    // view as usual.
                                    return false;
                                }
                            })
                            .into(poster);
                } catch (IllegalArgumentException | NullPointerException e) {
                    e.printStackTrace();
                }
            }

            // These final copies let the click listener below capture the values. They are fixed
            // when the listener is bound and do not follow later changes to the list.
            final String finalIndustry = singleList.getIndustry();
            final String finalHorizontalImage = singleList.getImageUrlHorizontal();
            final String finalDriveHorizontalImage = singleList.getDriveImageUrlHorizontal();
            final String finalKey = singleList.getKey();
            final String finalPath = singleList.getPath();
            final String finalMovieUrl = singleList.getVideoUrl();
            final String finalMovieUrlSecond = singleList.getVideoUrlSecond();
            final String finaldownloadUrlFirst = singleList.getDownloadUrlFirst();
            final String finaldownloadUrlSecond = singleList.getDownloadUrlSecond();
            final String finalDirectUrlFirst = singleList.getDirectLinkFirst();
            final String finalDirectUrlSecond = singleList.getDirectLinkSecond();
            final String finalActivity = singleList.getActivity();
            final String finalMovieName = singleList.getMovieName();
            final String finalImbd = singleList.getImbd();
            final String finalVerticalImage = singleList.getImageUrlVertical();
            final String finalDriveVerticalImage = singleList.getDriveImageUrlVertical();
            final String finalCatergory = singleList.getCatergory();
            final String finalHtmlFile = singleList.getHtmlFile();
            final String finalRating = singleList.getRating();
            final String finalEpisode = singleList.getLatest();
            final String finalLatestCatergory = singleList.getLatestCatergory();

            // Replaces any earlier click listener on the poster. The live-data path below replaces
            // this one again on each snapshot.
            poster.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // An entry with no industry value makes the tap do nothing.
                        if(finalIndustry != null){
                            // The match ignores case. Every other industry value, including an
                            // empty string, goes to the movie detail screen.
                            if (finalIndustry.equalsIgnoreCase("webSeries")) {
                                // The two screens read different extra keys for the same data.
                                // Here "url" carries the horizontal image, while the movie route
                                // puts the video URL under "url". Keep each key set in step with
                                // the screen that reads it.
                                Intent intent = new Intent(PlayerActivity.this, WebDetailActivity.class);
                                intent.putExtra("url", finalHorizontalImage);
                                intent.putExtra("DriveUrl", finalDriveHorizontalImage);
                                intent.putExtra("verticalImage", finalVerticalImage);
                                intent.putExtra("driveVerticalImage", finalDriveVerticalImage);
                                intent.putExtra("key", finalKey);
                                intent.putExtra("episodeNo", finalEpisode);
                                intent.putExtra("flag", "1");
                                intent.putExtra("season", finalPath);
                                intent.putExtra("videoUrl", finalMovieUrl);
                                intent.putExtra("urlSecond", finalMovieUrlSecond);
                                intent.putExtra("downloadUrlFirst", finaldownloadUrlFirst);
                                intent.putExtra("downloadUrlSecond", finaldownloadUrlSecond);
                                intent.putExtra("directLinkFirst", finalDirectUrlFirst);
                                intent.putExtra("directLinkSecond", finalDirectUrlSecond);
                                intent.putExtra("activity", finalActivity);
                                intent.putExtra("fullName", finalMovieName);
                                intent.putExtra("recentBackFlag",3);
                                startActivity(intent);
                                // Only the web-series route closes this activity. After the movie
                                // route, Back returns here.
                                finish();
                            } else {
                                Intent intent = new Intent(PlayerActivity.this, DetailActivity.class);
                                intent.putExtra("url", finalMovieUrl);
                                intent.putExtra("urlSecond", finalMovieUrlSecond);
                                intent.putExtra("downloadUrlFirst", finaldownloadUrlFirst);
                                intent.putExtra("downloadUrlSecond", finaldownloadUrlSecond);
                                intent.putExtra("directLinkFirst", finalDirectUrlFirst);
                                intent.putExtra("directLinkSecond", finalDirectUrlSecond);
                                intent.putExtra("movieName", finalMovieName);
                                intent.putExtra("imbd", finalImbd);
                                intent.putExtra("imageHorizontalPoster", finalHorizontalImage);
                                intent.putExtra("imageVericalPoster", finalVerticalImage);
                                intent.putExtra("driveImageHorizontalPoster", finalDriveHorizontalImage);
                                intent.putExtra("driveImageVerticalPoster", finalDriveVerticalImage);
                                intent.putExtra("Catergory", finalCatergory);
                                intent.putExtra("activity", finalActivity);
                                intent.putExtra("shareUrl", finalHtmlFile);
                                intent.putExtra("rating", finalRating);
                                intent.putExtra("Industry", finalIndustry);
                                intent.putExtra("latest", finalEpisode);
                                intent.putExtra("key", finalKey);
                                intent.putExtra("path", finalPath);
                                intent.putExtra("latestCatergory", finalLatestCatergory);
                                startActivity(intent);
                            }
                        }
                    } catch (NullPointerException exception) {
                        exception.printStackTrace();
                    }
                }
            });
        }

        /*Live data*/
        String movie;
        try {
            SharedPreferences preferences1 = getSharedPreferences("WallmakerAllValues", MODE_PRIVATE);
            // A missing value reads as "false", which turns live data off.
            movie = preferences1.getString("movie", "false");
        }catch (NullPointerException e){
            e.printStackTrace();
            movie = "false";
        }

        // Any stored value other than "false", in any case, is used as the database root.
        if(movie != null && !movie.equalsIgnoreCase("false")){

            // The stored value is used as a prefix as it stands. No separator is added before
            // "sliderPoster".
            ref = new Firebase(movie + "sliderPoster");
            // Asks the client to keep this path downloaded and in sync even while no listener is
            // attached.
            ref.keepSynced(true);
            // A value listener fires once with the current data and again on every change, so the
            // cache, the poster and the click target are rebuilt each time.
            ref.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    List<JustAddedMessages> movieList = new ArrayList<>();
                    // Children are read in the order the snapshot returns them. The first one that
                    // parses becomes the poster.
                    for(DataSnapshot snapshot : dataSnapshot.getChildren()){
                        try {
                            // Every field below must be present. A missing child gives a null
                            // value, the toString call throws, and the catch below drops the whole
                            // entry rather than storing it with gaps.
                            String activity = snapshot.child("activity").getValue().toString();
                            String imageUrlHorizontal = snapshot.child("ImageUrlHorizontal").getValue().toString();
                            String imageUrlVertical = snapshot.child("ImageUrlVertical").getValue().toString();
                            String videoUrl = snapshot.child("videoUrl").getValue().toString();
                            String videoUrlSecond = snapshot.child("videoUrlSecond").getValue().toString();
                            String downloadUrlFirst = snapshot.child("downloadUrlOne").getValue().toString();
                            String downloadUrlSecond = snapshot.child("downloadUrlSecond").getValue().toString();
                            String directLinkFirst = snapshot.child("directOne").getValue().toString();
                            String directLinkSecond = snapshot.child("directSecond").getValue().toString();
                            String movieName = snapshot.child("movieName").getValue().toString();
                            String imbd = snapshot.child("imbd").getValue().toString();
                            String catergory = snapshot.child("catergory").getValue().toString();
                            String rating = snapshot.child("rating").getValue().toString();
                            String htmlFile = snapshot.child("htmlFile").getValue().toString();
                            String industry= snapshot.child("Industry").getValue().toString();
                            String latest = snapshot.child("latest").getValue().toString();
                            String latestCatergory = snapshot.child("latestCatergory").getValue().toString();
                            String key= snapshot.child("keyName").getValue().toString();
                            String path= snapshot.child("pathName").getValue().toString();
                            String driveImageUrlHorizontal = snapshot.child("driveImageUrlHorizontal").getValue().toString();
                            String driveImageUrlVertical = snapshot.child("driveImageUrlVertical").getValue().toString();

                            // The arguments are positional strings, so a swapped pair still
                            // compiles but fills the wrong field. Several database keys differ
                            // from the field names they feed, for example "downloadUrlOne",
                            // "directOne", "keyName" and "pathName".
                            movieList.add(new JustAddedMessages(activity,imageUrlHorizontal,imageUrlVertical,videoUrl,videoUrlSecond
                                    ,downloadUrlFirst,downloadUrlSecond,directLinkFirst,directLinkSecond,movieName,imbd,catergory,rating,htmlFile,industry,latest,
                                    latestCatergory,key,path,driveImageUrlHorizontal,driveImageUrlVertical));
                        }catch (NullPointerException | ArrayIndexOutOfBoundsException e){
                            e.printStackTrace();
                        }
                    }

                    // The cache is overwritten before the empty check below. An empty or wholly
                    // unparseable snapshot therefore stores an empty list, and the next cached
                    // start shows nothing.
                    try {
                        SharedPreferences preferences = getSharedPreferences("WallmakerAllValues", MODE_PRIVATE);
                        SharedPreferences.Editor editor = preferences.edit();
                        Gson gson = new Gson();
                        String json = gson.toJson(movieList);
                        editor.putString("sliderNavigationList",json);
                        editor.apply();
                    } catch (OutOfMemoryError | NullPointerException | NoSuchMethodError e) {
                        e.printStackTrace();
                    }

                    // With no entries, the poster keeps the image and click target the cached path
                    // bound earlier.
                    if (movieList.isEmpty()) {
                        return;
                    }

                    /*Slider  */
                    JustAddedMessages messages = movieList.get(0);
                    // Uses the same Glide-then-Picasso fallback as the cached path: drive URL
                    // first, plain horizontal URL on failure.
                    if( messages.getImageUrlHorizontal()!= null){
                        try {
                            Glide.with(PlayerActivity.this)
                                    .load(messages.getDriveImageUrlHorizontal())
                                    .apply(new RequestOptions().placeholder(R.drawable.banner_hoirzontal_image))
                                    .listener(new RequestListener<Drawable>() {
                                        @Override
                                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                            try {
                                                Picasso.get()
                                                        .load(messages.getImageUrlHorizontal())
                                                        .error(R.drawable.banner_hoirzontal_image)
                                                        .resize(400, 400)
                                                        .placeholder(R.drawable.banner_hoirzontal_image)
                                                        .into(poster);
                                            } catch (IllegalArgumentException | NullPointerException exception) {
                                                exception.printStackTrace();
                                            }

                                            return true;
                                        }

                                        @Override
                                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                            return false;
                                        }
                                    })
                                    .into(poster);
                        } catch (IllegalArgumentException | NullPointerException e) {
                            e.printStackTrace();
                        }
                    }

                    // These are captured fresh for each snapshot, so a tap opens whichever entry
                    // was first at the latest change.
                    final String finalIndustry = messages.getIndustry();
                    final String finalHorizontalImage = messages.getImageUrlHorizontal();
                    final String finalDriveHorizontalImage = messages.getDriveImageUrlHorizontal();
                    final String finalKey = messages.getKey();
                    final String finalPath = messages.getPath();
                    final String finalMovieUrl = messages.getVideoUrl();
                    final String finalMovieUrlSecond = messages.getVideoUrlSecond();
                    final String finaldownloadUrlFirst = messages.getDownloadUrlFirst();
                    final String finaldownloadUrlSecond = messages.getDownloadUrlSecond();
                    final String finalDirectUrlFirst = messages.getDirectLinkFirst();
                    final String finalDirectUrlSecond = messages.getDirectLinkSecond();
                    final String finalActivity = messages.getActivity();
                    final String finalMovieName = messages.getMovieName();
                    final String finalImbd = messages.getImbd();
                    final String finalVerticalImage = messages.getImageUrlVertical();
                    final String finalDriveVerticalImage = messages.getDriveImageUrlVertical();
                    final String finalCatergory = messages.getCatergory();
                    final String finalHtmlFile = messages.getHtmlFile();
                    final String finalRating = messages.getRating();
                    final String finalEpisode = messages.getLatest();
                    final String finalLatestCatergory = messages.getLatestCatergory();

                    // Mirrors the cached-path listener. Extras for both routes must stay identical
                    // to that copy, or a tap would carry different data depending on which path
                    // bound the poster last.
                    poster.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                if(finalIndustry != null){
                                    if (finalIndustry.equalsIgnoreCase("webSeries")) {
                                        Intent intent = new Intent(PlayerActivity.this, WebDetailActivity.class);
                                        intent.putExtra("url", finalHorizontalImage);
                                        intent.putExtra("DriveUrl", finalDriveHorizontalImage);
                                        intent.putExtra("verticalImage", finalVerticalImage);
                                        intent.putExtra("driveVerticalImage", finalDriveVerticalImage);
                                        intent.putExtra("key", finalKey);
                                        intent.putExtra("episodeNo", finalEpisode);
                                        intent.putExtra("flag", "1");
                                        intent.putExtra("season", finalPath);
                                        intent.putExtra("videoUrl", finalMovieUrl);
                                        intent.putExtra("urlSecond", finalMovieUrlSecond);
                                        intent.putExtra("downloadUrlFirst", finaldownloadUrlFirst);
                                        intent.putExtra("downloadUrlSecond", finaldownloadUrlSecond);
                                        intent.putExtra("directLinkFirst", finalDirectUrlFirst);
                                        intent.putExtra("directLinkSecond", finalDirectUrlSecond);
                                        intent.putExtra("activity", finalActivity);
                                        intent.putExtra("fullName", finalMovieName);
                                        intent.putExtra("recentBackFlag",3);
                                        startActivity(intent);
                                        finish();
                                    } else {
                                        Intent intent = new Intent(PlayerActivity.this, DetailActivity.class);
                                        intent.putExtra("url", finalMovieUrl);
                                        intent.putExtra("urlSecond", finalMovieUrlSecond);
                                        intent.putExtra("downloadUrlFirst", finaldownloadUrlFirst);
                                        intent.putExtra("downloadUrlSecond", finaldownloadUrlSecond);
                                        intent.putExtra("directLinkFirst", finalDirectUrlFirst);
                                        intent.putExtra("directLinkSecond", finalDirectUrlSecond);
                                        intent.putExtra("movieName", finalMovieName);
                                        intent.putExtra("imbd", finalImbd);
                                        intent.putExtra("imageHorizontalPoster", finalHorizontalImage);
                                        intent.putExtra("imageVericalPoster", finalVerticalImage);
                                        intent.putExtra("driveImageHorizontalPoster", finalDriveHorizontalImage);
                                        intent.putExtra("driveImageVerticalPoster", finalDriveVerticalImage);
                                        intent.putExtra("Catergory", finalCatergory);
                                        intent.putExtra("activity", finalActivity);
                                        intent.putExtra("shareUrl", finalHtmlFile);
                                        intent.putExtra("rating", finalRating);
                                        intent.putExtra("Industry", finalIndustry);
                                        intent.putExtra("latest", finalEpisode);
                                        intent.putExtra("key", finalKey);
                                        intent.putExtra("path", finalPath);
                                        intent.putExtra("latestCatergory", finalLatestCatergory);
                                        startActivity(intent);
                                    }
                                }
                            } catch (NullPointerException exception) {
                                exception.printStackTrace();
                            }
                        }
                    });
                }

                // Errors are ignored, and the poster stays as the cache bound it.
                @Override
                public void onCancelled(FirebaseError firebaseError) {

                }
            });
        }

    }
}
