package GUI.PremiumFeatures;

// Handle of the premium-feature key screen; a controller helper only holds a reference to it.
public class PFKeyController
{
}
