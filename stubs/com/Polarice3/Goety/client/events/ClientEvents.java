// Stand-in for Goety's ClientEvents: the target of GoetyClientEventsMixin; no keys are read here.
package com.Polarice3.Goety.client.events;

public class ClientEvents {
}
