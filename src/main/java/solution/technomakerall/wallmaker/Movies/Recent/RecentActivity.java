package solution.technomakerall.wallmaker.Movies.Recent;

import androidx.appcompat.app.AppCompatActivity;

public class RecentActivity extends AppCompatActivity {
}
