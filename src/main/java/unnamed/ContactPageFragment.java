package unnamed;

/**
 * The page of a contact chosen from Favorites or Contacts; it shows and acts as ContactDetailFragment.
 */
public class ContactPageFragment extends ContactDetailFragment {
}
