/*
 * Binds the fragment_splash layout. inflate builds the view tree and calls bind, which looks up
 * the logo image, the Lottie loader and the logo text by id and wraps them with the root. The
 * splashLayout field is the root view itself, so it and getRoot refer to the same object.
 */
package ru.galdaria.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import ru.galdaria.app.R;

public final class FragmentSplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final LottieAnimationView loader;

  @NonNull
  public final ConstraintLayout splashLayout;

  @NonNull
  public final TextView textLogo;

  private FragmentSplashBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgLogo,
      @NonNull LottieAnimationView loader, @NonNull ConstraintLayout splashLayout,
      @NonNull TextView textLogo) {
    this.rootView = rootView;
    this.imgLogo = imgLogo;
    this.loader = loader;
    this.splashLayout = splashLayout;
    this.textLogo = textLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the layout root that bind expects; it is attached
    // afterwards only when asked, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSplashBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_logo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.loader;
      LottieAnimationView loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      // No lookup here because splashLayout is the root itself, and findChildViewById searches
      // only the root's children; the cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      ConstraintLayout splashLayout = (ConstraintLayout) rootView;

      id = R.id.text_logo;
      TextView textLogo = ViewBindings.findChildViewById(rootView, id);
      if (textLogo == null) {
        break missingId;
      }

      return new FragmentSplashBinding((ConstraintLayout) rootView, imgLogo, loader, splashLayout,
          textLogo);
    }
    // Reached only by a break, with id naming the first of img_logo, loader or text_logo that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
