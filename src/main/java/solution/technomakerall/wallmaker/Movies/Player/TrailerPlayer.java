package solution.technomakerall.wallmaker.Movies.Player;

/** Plays the trailer "url" (directLinkSecond, a YouTube link) the way Youtube plays a link. */
public class TrailerPlayer extends Youtube {
}
