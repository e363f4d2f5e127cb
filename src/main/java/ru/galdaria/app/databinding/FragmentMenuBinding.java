/*
 * Gives typed access to the views of the fragment_menu layout. Both inflate methods build the view
 * tree and pass it to bind, which looks up every required child by resource id and hands them all
 * to the private constructor. The result holds the root ConstraintLayout and final references to
 * the menu entries, the social and contact icons, the dividers and the two containers, so callers
 * read views as fields instead of searching by id. If the layout lacks any of these ids, bind
 * throws instead of returning a partly filled binding.
 */
package ru.galdaria.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.galdaria.app.R;
import ru.galdaria.app.presentation.view.GradientTextView;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot; every public field is
 * final and is set once by the constructor, which only bind calls.
 */
public final class FragmentMenuBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each field is found by bind under the id of the same name, such as R.id.btnAlbum.
   */
  @NonNull
  public final GradientTextView btnAlbum;

  @NonNull
  public final TextView btnCheckout;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final GradientTextView btnDeleteFiles;

  @NonNull
  public final GradientTextView btnFAQ;

  @NonNull
  public final GradientTextView btnHelp;

  @NonNull
  public final ImageView btnInst;

  @NonNull
  public final GradientTextView btnProduct;

  @NonNull
  public final GradientTextView btnReview;

  @NonNull
  public final ImageView btnTg;

  @NonNull
  public final ImageView btnYt;

  /**
   * Six separator images; each must be present for bind to succeed.
   */
  @NonNull
  public final ImageView divider1;

  @NonNull
  public final ImageView divider2;

  @NonNull
  public final ImageView divider3;

  @NonNull
  public final ImageView divider4;

  @NonNull
  public final ImageView divider5;

  @NonNull
  public final ImageView divider6;

  /**
   * Container views; bind requires them just as it requires the single views.
   */
  @NonNull
  public final LinearLayoutCompat layoutMenuItems;

  @NonNull
  public final ConstraintLayout layoutSocial;

  @NonNull
  public final ImageView mail;

  @NonNull
  public final GradientTextView textContactUs;

  @NonNull
  public final TextView textLing;

  @NonNull
  public final ImageView whatsapp;

  /**
   * Private so a binding exists only after bind has found every view; it stores the references
   * without further checks.
   */
  private FragmentMenuBinding(@NonNull ConstraintLayout rootView, @NonNull GradientTextView btnAlbum,
      @NonNull TextView btnCheckout, @NonNull ImageView btnClose,
      @NonNull GradientTextView btnDeleteFiles, @NonNull GradientTextView btnFAQ,
      @NonNull GradientTextView btnHelp, @NonNull ImageView btnInst,
      @NonNull GradientTextView btnProduct, @NonNull GradientTextView btnReview,
      @NonNull ImageView btnTg, @NonNull ImageView btnYt, @NonNull ImageView divider1,
      @NonNull ImageView divider2, @NonNull ImageView divider3, @NonNull ImageView divider4,
      @NonNull ImageView divider5, @NonNull ImageView divider6,
      @NonNull LinearLayoutCompat layoutMenuItems, @NonNull ConstraintLayout layoutSocial,
      @NonNull ImageView mail, @NonNull GradientTextView textContactUs, @NonNull TextView textLing,
      @NonNull ImageView whatsapp) {
    this.rootView = rootView;
    this.btnAlbum = btnAlbum;
    this.btnCheckout = btnCheckout;
    this.btnClose = btnClose;
    this.btnDeleteFiles = btnDeleteFiles;
    this.btnFAQ = btnFAQ;
    this.btnHelp = btnHelp;
    this.btnInst = btnInst;
    this.btnProduct = btnProduct;
    this.btnReview = btnReview;
    this.btnTg = btnTg;
    this.btnYt = btnYt;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.divider5 = divider5;
    this.divider6 = divider6;
    this.layoutMenuItems = layoutMenuItems;
    this.layoutSocial = layoutSocial;
    this.mail = mail;
    this.textContactUs = textContactUs;
    this.textLing = textLing;
    this.whatsapp = whatsapp;
  }

  /**
   * Returns the view passed to bind, typed as ConstraintLayout because bind casts it to that
   * class.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout gets no parent layout parameters and stays detached.
   */
  @NonNull
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when attaching, so the inflater returns the layout's own
   * root rather than the parent and bind receives the right view; a given parent still supplies
   * layout parameters.
   */
  @NonNull
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_menu, parent, false);
    // Attaching is done by hand here, so attachToParent true with a null parent fails with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches the required ids in a fixed order inside the labelled block; the first lookup that
   * returns null breaks out with id still holding that view's id.
   */
  @NonNull
  public static FragmentMenuBinding bind(@NonNull View rootView) {
    // Declared outside the block so the error path after it can read the id of the view that was
    // not found.
    int id;
    missingId: {
      // Each step sets id before it searches. If btnAlbum and btnCheckout are found but btnClose
      // is not, the break leaves id equal to R.id.btnClose and the message names that resource.
      id = R.id.btnAlbum;
      GradientTextView btnAlbum = ViewBindings.findChildViewById(rootView, id);
      if (btnAlbum == null) {
        break missingId;
      }

      id = R.id.btnCheckout;
      TextView btnCheckout = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckout == null) {
        break missingId;
      }

      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnDeleteFiles;
      GradientTextView btnDeleteFiles = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteFiles == null) {
        break missingId;
      }

      id = R.id.btnFAQ;
      GradientTextView btnFAQ = ViewBindings.findChildViewById(rootView, id);
      if (btnFAQ == null) {
        break missingId;
      }

      id = R.id.btnHelp;
      GradientTextView btnHelp = ViewBindings.findChildViewById(rootView, id);
      if (btnHelp == null) {
        break missingId;
      }

      id = R.id.btnInst;
      ImageView btnInst = ViewBindings.findChildViewById(rootView, id);
      if (btnInst == null) {
        break missingId;
      }

      id = R.id.btnProduct;
      GradientTextView btnProduct = ViewBindings.findChildViewById(rootView, id);
      if (btnProduct == null) {
        break missingId;
      }

      id = R.id.btnReview;
      GradientTextView btnReview = ViewBindings.findChildViewById(rootView, id);
      if (btnReview == null) {
        break missingId;
      }

      id = R.id.btnTg;
      ImageView btnTg = ViewBindings.findChildViewById(rootView, id);
      if (btnTg == null) {
        break missingId;
      }

      id = R.id.btnYt;
      ImageView btnYt = ViewBindings.findChildViewById(rootView, id);
      if (btnYt == null) {
        break missingId;
      }

      id = R.id.divider1;
      ImageView divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      ImageView divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider3;
      ImageView divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.divider4;
      ImageView divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }

      id = R.id.divider5;
      ImageView divider5 = ViewBindings.findChildViewById(rootView, id);
      if (divider5 == null) {
        break missingId;
      }

      id = R.id.divider6;
      ImageView divider6 = ViewBindings.findChildViewById(rootView, id);
      if (divider6 == null) {
        break missingId;
      }

      id = R.id.layoutMenuItems;
      LinearLayoutCompat layoutMenuItems = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuItems == null) {
        break missingId;
      }

      id = R.id.layoutSocial;
      ConstraintLayout layoutSocial = ViewBindings.findChildViewById(rootView, id);
      if (layoutSocial == null) {
        break missingId;
      }

      id = R.id.mail;
      ImageView mail = ViewBindings.findChildViewById(rootView, id);
      if (mail == null) {
        break missingId;
      }

      id = R.id.textContactUs;
      GradientTextView textContactUs = ViewBindings.findChildViewById(rootView, id);
      if (textContactUs == null) {
        break missingId;
      }

      id = R.id.textLing;
      TextView textLing = ViewBindings.findChildViewById(rootView, id);
      if (textLing == null) {
        break missingId;
      }

      id = R.id.whatsapp;
      ImageView whatsapp = ViewBindings.findChildViewById(rootView, id);
      if (whatsapp == null) {
        break missingId;
      }

      // Reached only when all 23 lookups succeed; the cast throws ClassCastException if the given
      // root is not a ConstraintLayout.
      return new FragmentMenuBinding((ConstraintLayout) rootView, btnAlbum, btnCheckout, btnClose,
          btnDeleteFiles, btnFAQ, btnHelp, btnInst, btnProduct, btnReview, btnTg, btnYt, divider1,
          divider2, divider3, divider4, divider5, divider6, layoutMenuItems, layoutSocial, mail,
          textContactUs, textLing, whatsapp);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name, so the
    // exception says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never receive a binding with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
