package solution.technomakerall.wallmaker.NavigiationDrawer;

/**
 * One chat message. Stored in preferences with Gson and written to Firebase with setValue, which
 * names the children after the getters (message, time, date, whoSend, seen).
 */
public class ChatMessages {

    private String message;
    private String time;
    private String date;
    private String whoSend;
    private String seen;

    // Needed by the Firebase client to read a message back into this class.
    public ChatMessages() {
    }

    public ChatMessages(String message, String time, String date, String whoSend, String seen) {
        this.message = message;
        this.time = time;
        this.date = date;
        this.whoSend = whoSend;
        this.seen = seen;
    }

    public String getMessage() {
        return message;
    }

    public String getTime() {
        return time;
    }

    public String getDate() {
        return date;
    }

    public String getWhoSend() {
        return whoSend;
    }

    public String getSeen() {
        return seen;
    }
}
