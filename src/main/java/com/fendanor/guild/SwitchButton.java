package com.fendanor.guild;

public class SwitchButton {
}
