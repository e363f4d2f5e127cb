package ru.galdaria.app

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.galdaria.app.databinding.ActivityMainBinding
import ru.galdaria.app.presentation.InstantDataViewModel

class MainActivity : AppCompatActivity() {

    private val instantDataViewModel by viewModel<InstantDataViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ActivityMainBinding.inflate(layoutInflater).root)
        // The album link that opened the app is read by the scanner screen.
        intent?.data?.let { instantDataViewModel.setAlbumId(it.toString()) }
    }
}
