package com.zentafen.pasovat
