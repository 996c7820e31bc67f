package com.ixromex.multiserviceoperator.activity.allotment;

import com.ixromex.multiserviceoperator.activity.MainActivity;

/**
 * Description : Offers a new delivery to the driver
 */
public class DeliveryAllotmentScreen extends MainActivity {
}
